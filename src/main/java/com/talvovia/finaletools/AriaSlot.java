/*
 * Carries the inputs and outcome of one ARIA slot query. query records the bank and slot index,
 * then passes the whole object to the Pdk's queryAriaSlot. The setters let the result, MIDI
 * channel, audio bus, ids and names be stored on that same object. The getters read those values
 * back, and toString renders part of them for display.
 */
package com.talvovia.finaletools;

/*
 * Class for recording ARIA Slot information.
 */

final class AriaSlot {
    /**
     * bank and slotIndex have no setters, so query is the only place that changes them and they
     * always hold the arguments of the latest call.
     */
    private int bank = 0; // in
    private int slotIndex = 0; // in
    private int result = 0;
    private int inputMidiChannel = 0;
    private int outputAudioBus = 0;
    private int bankID = 0;
    private int productID = 0;
    private String categoryName = "";
    private String productName = "";
    private String vendorName = "";
    private String programName = "";

    private final Pdk fx;
    private final Version version;
    /**
     * Read once from version in the constructor, so a null version fails there with
     * NullPointerException.
     */
    private final int versionValue;

    AriaSlot(Pdk fx, Version version) {
        this.fx = fx;
        this.version = version;
        versionValue = this.version.getValue();
    }

    int getBank() {
        return this.bank;
    }

    int getSlotIndex() {
        return this.slotIndex;
    }

    int getResult() {
        return this.result;
    }

    void setResult(int result) {
        this.result = result;
    }

    int getInputMidiChannel() {
        return this.inputMidiChannel;
    }

    void setInputMidiChannel(int inputMidiChannel) {
        this.inputMidiChannel = inputMidiChannel;
    }

    int getOutputAudioBus() {
        return this.outputAudioBus;
    }

    void setOutputAudioBus(int outputAudioBus) {
        this.outputAudioBus = outputAudioBus;
    }

    int getBankID() {
        return this.bankID;
    }

    void setBankID(int bankID) {
        this.bankID = bankID;
    }

    int getProductID() {
        return this.productID;
    }

    void setProductID(int productID) {
        this.productID = productID;
    }

    String getCategoryName() {
        return this.categoryName;
    }

    void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    String getProductName() {
        return this.productName;
    }

    void setProductName(String productName) {
        this.productName = productName;
    }

    String getVendorName() {
        return this.vendorName;
    }

    void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    String getProgramName() {
        return this.programName;
    }

    void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * The arguments are stored before the call, so the object handed to queryAriaSlot already
     * carries them, and the boolean returned is that call's own. Any exception, checked or not, is
     * rethrown as DoletRuntimeException labelled AriaSlot query. The new bank and slot stay stored
     * even when the call fails.
     */
    boolean query(int bank, int slotIndex) {
        try {
            this.bank = bank;
            this.slotIndex = slotIndex;
            return fx.queryAriaSlot(this);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "AriaSlot query");
        }
    }

    @Override
    public String toString() {
        try {
            final StringBuffer sb = new StringBuffer();
            sb.append("Bank = ");
            sb.append(this.bank);
            sb.append(", slot = ");
            sb.append(this.slotIndex);
            sb.append(", result = ");
            sb.append(this.result);
            sb.append("\nCategory = ");
            sb.append(this.categoryName);
            sb.append("\nProduct = ");
            sb.append(this.productName);
            sb.append("\nVendor = ");
            sb.append(this.vendorName);
            sb.append("\nProgram = ");
            sb.append(this.programName);
            return sb.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "AriaSlot toString");
        }
    }

}
