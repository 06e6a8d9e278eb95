/*
 * Holds a single isShareSucess flag, false by default, in a Serializable class so it can pass
 * through Java serialization.
 */
package com.brinevik.xyb.entity;

import java.io.Serializable;

public class ShareSuccessEntity implements Serializable{

    private boolean isShareSucess;

    public boolean isShareSucess() {
        return isShareSucess;
    }

    public void setShareSucess(boolean shareSucess) {
        isShareSucess = shareSucess;
    }
}
