/*
 * Holds a single partakeMode string, given to the only constructor or replaced later through the
 * setter.
 */
package com.elrivia.fuziprinter.apiBody;

public class AdvertisementMaterialBody {

    private String partakeMode;

    public String getPartakeMode() {
        return partakeMode;
    }

    public void setPartakeMode(String partakeMode) {
        this.partakeMode = partakeMode;
    }

    public AdvertisementMaterialBody(String partakeMode) {
        this.partakeMode = partakeMode;
    }

}
