/*
 * Holds a set of grace-note preferences as plain mutable values; each short starts at 0 and the
 * slash flag at false until a setter changes it. The constructor passes its context and version to
 * Prefs together with a fixed tag.
 */
package com.talvovia.finaletools;

final class GraceNotePrefs extends Prefs {

    private short tabGracePerc = 0;

    private short gracePerc = 0;

    private short playbackDuration = 0;

    private short graceBackup = 0;

    private boolean slashFlaggedGraceNotes = false;

    private short graceSlashWidth = 0;

    GraceNotePrefs(final Pdk fx, final Version version) {
        // The tag is always PF_GRACE_NOTE_PREFS_26_2, so callers supply only the context and
        // version.
        super(fx,Extag.PF_GRACE_NOTE_PREFS_26_2,version);
    }

    short getTabGracePerc() {
        return tabGracePerc;
    }

    /**
     * Each setter stores the given value as is, with no range check, so negative shorts are kept
     * too.
     */
    void setTabGracePerc(short tabGracePerc) {
        this.tabGracePerc = tabGracePerc;
    }

    short getGracePerc() {
        return gracePerc;
    }

    void setGracePerc(short gracePerc) {
        this.gracePerc = gracePerc;
    }

    short getPlaybackDuration() {
        return playbackDuration;
    }

    void setPlaybackDuration(short playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    short getGraceBackup() {
        return graceBackup;
    }

    void setGraceBackup(short graceBackup) {
        this.graceBackup = graceBackup;
    }

    boolean isSlashFlaggedGraceNotes() {
        return slashFlaggedGraceNotes;
    }

    void setSlashFlaggedGraceNotes(boolean slashFlaggedGraceNotes) {
        this.slashFlaggedGraceNotes = slashFlaggedGraceNotes;
    }

    short getGraceSlashWidth() {
        return graceSlashWidth;
    }

    void setGraceSlashWidth(short graceSlashWidth) {
        this.graceSlashWidth = graceSlashWidth;
    }
}
