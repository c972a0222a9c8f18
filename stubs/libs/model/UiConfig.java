// Stand-in for UpdateAppUtils (model.UiConfig): style of the update dialog (kept only; this stand-in shows no dialog).
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
