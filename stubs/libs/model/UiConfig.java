// Stand-in for UpdateAppUtils (model.UiConfig): style of the update dialog (kept only; the stand-in's dialog is a plain AlertDialog).
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
