/*
 * Wraps one EquipmentTransferEntity under the field result.
 */
package com.brinevik.xyb.ui.find.bean;

public class EquipmentTransferResultEntity {

    private EquipmentTransferEntity result;

    public EquipmentTransferEntity getResult() {
        return result;
    }

    public void setResult(EquipmentTransferEntity result) {
        this.result = result;
    }
}
