/*
 * Holds a file reference for the XOT_FILE_DESC tag, made of a format version, a path kind, volume
 * and directory numbers, a path string and a file type, each exposed through plain accessors.
 */
package com.talvovia.finaletools;

final class FileDesc extends OtherNoInci {
    /**
     * Starts at 0x0100 rather than 0.
     */
    private short fdVersion = 0x0100;
    /**
     * Holds one of the PathType codes; a new descriptor starts with NONE.
     */
    private short pathType = PathType.NONE;
    private short pathID = 0;
    private short volRefNum = 0;
    private int dirID = 0;
    private String path = "";
    private int fileType = 0;
    private final Pdk fx;

    FileDesc(Pdk fx) {
        super(fx, Extag.XOT_FILE_DESC);
        this.fx = fx;
    }

    interface PathType {
        short NONE = 0;
        short DOS_PATH = 1;
        short MAC_FSSPEC = 2;
    }

    short getFdVersion() {
        return fdVersion;
    }

    void setFdVersion(short fdVersion) {
        this.fdVersion = fdVersion;
    }

    short getPathType() {
        return pathType;
    }

    void setPathType(short pathType) {
        this.pathType = pathType;
    }

    short getPathID() {
        return pathID;
    }

    void setPathID(short pathID) {
        this.pathID = pathID;
    }

    short getVolRefNum() {
        return volRefNum;
    }

    void setVolRefNum(short volRefNum) {
        this.volRefNum = volRefNum;
    }

    int getDirID() {
        return dirID;
    }

    void setDirID(int dirID) {
        this.dirID = dirID;
    }

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    int getFileType() {
        return fileType;
    }


}
