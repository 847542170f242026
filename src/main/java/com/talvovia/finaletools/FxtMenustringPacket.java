package com.talvovia.finaletools;

/**
 * Configuration packet holding the plugin menu item text, the completion message,
 * the undo message, whether the plugin needs to be supplied the selected region,
 * whether the plugin uses GetMenuStatus, whether the plugin is launchable,
 * whether the plugin can be terminated after it is invoked, and whether the plugin
 * can be terminated after the last dialog is closed.
 */
public final class FxtMenustringPacket {
    /**
     * All three strings start empty rather than null, but the setters accept null, so equals and
     * hashCode both guard against null fields.
     */
    private String menuItem = "";
    private String msgString = "";
    private String undoString = "";
    /**
     * Every flag defaults to false, so a fresh packet asks for no selected region, no
     * GetMenuStatus, no launch and no early termination.
     */
    private boolean needSelectedRegion = false;
    private boolean useGetMenuStatus = false;
    private boolean launchable = false;
    private boolean canTerminateAfterInvoke = false;
    private boolean canTerminateAfterLastDialog = false;

    /**
     * Returns the plugin menu item text.
     *
     * @return the plugin menu item text
     */
    public String getMenuItem() {
        return menuItem;
    }

    /**
     * Sets the plugin menu item text.
     *
     * @param menuItem the plugin menu item text
     */
    public void setMenuItem(String menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * Returns the message shown when the plugin is complete.
     *
     * @return the completion message
     */
    public String getMsgString() {
        return msgString;
    }

    /**
     * Sets the message shown when the plugin is complete.
     *
     * @param msgString the completion message
     */
    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    /**
     * Returns the plugin's undo message.
     *
     * @return the plugin's undo message
     */
    public String getUndoString() {
        return undoString;
    }

    /**
     * Sets the plugin's undo message.
     *
     * @param undoString the plugin's undo message
     */
    public void setUndoString(String undoString) {
        this.undoString = undoString;
    }

    /**
     * Returns whether the plugin needs to be supplied the selected region.
     *
     * @return whether the plugin needs to be supplied the selected region
     */
    public boolean isNeedSelectedRegion() {
        return needSelectedRegion;
    }

    /**
     * Sets whether the plugin needs to be supplied the selected region.
     *
     * @param needSelectedRegion whether the plugin needs to be supplied the selected region
     */
    public void setNeedSelectedRegion(boolean needSelectedRegion) {
        this.needSelectedRegion = needSelectedRegion;
    }

    /**
     * Returns whether the plugin uses GetMenuStatus.
     *
     * @return whether the plugin uses GetMenuStatus
     */
    public boolean isUseGetMenuStatus() {
        return useGetMenuStatus;
    }

    /**
     * Sets whether the plugin uses GetMenuStatus.
     *
     * @param useGetMenuStatus whether the plugin uses GetMenuStatus
     */
    public void setUseGetMenuStatus(boolean useGetMenuStatus) {
        this.useGetMenuStatus = useGetMenuStatus;
    }

    /**
     * Returns whether the plugin can be launched.
     *
     * @return whether the plugin can be launched
     */
    public boolean isLaunchable() {
        return launchable;
    }

    /**
     * Sets whether the plugin can be launched.
     *
     * @param launchable whether the plugin can be launched
     */
    public void setLaunchable(boolean launchable) {
        this.launchable = launchable;
    }

    /**
     * Returns whether the plugin can be terminated after it is invoked.
     *
     * @return whether the plugin can be terminated after it is invoked
     */
    public boolean isCanTerminateAfterInvoke() {
        return canTerminateAfterInvoke;
    }

    /**
     * Sets whether the plugin can be terminated after it is invoked.
     *
     * @param canTerminateAfterInvoke whether the plugin can be terminated after it is invoked
     */
    public void setCanTerminateAfterInvoke(boolean canTerminateAfterInvoke) {
        this.canTerminateAfterInvoke = canTerminateAfterInvoke;
    }

    /**
     * Returns whether the plugin can be terminated after the last dialog is closed.
     *
     * @return whether the plugin can be terminated after the last dialog is closed
     */
    public boolean isCanTerminateAfterLastDialog() {
        return canTerminateAfterLastDialog;
    }

    /**
     * Sets whether the plugin can be terminated after the last dialog is closed.
     *
     * @param canTerminateAfterLastDialog whether the plugin can be terminated after the last dialog is closed
     */
    public void setCanTerminateAfterLastDialog(boolean canTerminateAfterLastDialog) {
        this.canTerminateAfterLastDialog = canTerminateAfterLastDialog;
    }

    /**
     * Two packets are equal only when they are of exactly the same class and all eight fields
     * match; the getClass check keeps equality symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FxtMenustringPacket that = (FxtMenustringPacket) o;

        // The boolean fields are compared first because they are cheap; the order does not change
        // the result.
        if (canTerminateAfterInvoke != that.canTerminateAfterInvoke) return false;
        if (canTerminateAfterLastDialog != that.canTerminateAfterLastDialog) return false;
        if (launchable != that.launchable) return false;
        if (needSelectedRegion != that.needSelectedRegion) return false;
        if (useGetMenuStatus != that.useGetMenuStatus) return false;
        // A null string equals only another null string; an empty string and null are not equal
        // here.
        if (menuItem != null ? !menuItem.equals(that.menuItem) : that.menuItem != null) return false;
        if (msgString != null ? !msgString.equals(that.msgString) : that.msgString != null) return false;
        if (undoString != null ? !undoString.equals(that.undoString) : that.undoString != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same eight fields as equals, so equal packets always hash alike;
        // adding a field to one method means adding it to the other.
        int result = menuItem != null ? menuItem.hashCode() : 0;
        // The standard 31-multiplier fold; a null string contributes 0, the same as a string whose
        // own hash is 0.
        result = 31 * result + (msgString != null ? msgString.hashCode() : 0);
        result = 31 * result + (undoString != null ? undoString.hashCode() : 0);
        // Each boolean contributes 1 or 0, so two packets differing in a single flag get different
        // hashes unless other fields collide.
        result = 31 * result + (needSelectedRegion ? 1 : 0);
        result = 31 * result + (useGetMenuStatus ? 1 : 0);
        result = 31 * result + (launchable ? 1 : 0);
        result = 31 * result + (canTerminateAfterInvoke ? 1 : 0);
        result = 31 * result + (canTerminateAfterLastDialog ? 1 : 0);
        return result;
    }
}
