package com.talvovia.finaletools;

import com.talvovia.mxl.OsfMetadata;

import org.w3c.dom.Element;

/***********************************************************************
 * <p>
 * Keeps metadata from a Finale file.
 *
 */
final class OutputMetadata {
    
    /**
     * Name of person who set down this work.
     */
    private String composerCreator = "";
    
    /**
     * Date on which the work was created.
     */
    private String createdDate = "";
    
    /**
     * Date on which the work was first issued.
     */
    private String issuedDate = "";
    
    /**
     * Date on which the work was modified.
     */
    private String modifiedDate = "";
    
    /**
     * Date on which the work was copyrighted.
     */
    private String copyrightedDate = "";
    
    /**
     * Brief description of the work.
     */
    private String description = "";
    
    /**
     * A statement describing the rights for this work.  Mostly
     * the copyright notice or public domain stuff.
     */
    private String rights = "";
    
    /**
     * Title of the work.
     */
    private String title = "";
    
    /**
     * Medium in which the work was intended to be presented.
     */
    private String medium = "";
    
    /**
     * If non-null, the key signature element whose data is passed
     * on to the OSF metadata.
     */
    private Element xmlKey = null;
    
    /**
     * If non-null, the time signature element whose data is passed
     * on to the OSF metadata.
     */
    private Element xmlTime = null;
    
    /**
     * Getter method for Finale's date of item creation.
     * @return Creation date.
     */
    public String getCreatedDate() {
        return createdDate;
    }
    
    /**
     * Setter method for Finale's date of item creation.
     * @param val Creation date.
     */
    public void setCreatedDate(final String val) {
        this.createdDate = val;
    }

    /**
     * Getter method for issued date.
     * @return Issued date
     */
    public String getIssuedDate() {
        return issuedDate;
    }

    /**
     * Setter method for issued date.
     * @param val Issued date
     */
    public void setIssuedDate(final String val) {
        this.issuedDate = val;
    }
    
    /**
     * Getter method for Finale's date of item modification.
     * @return Modification date.
     */
    public String getModifiedDate() {
        return modifiedDate;
    }
    
    /**
     * Setter method for Finale's date of item modification.
     * @param val Modification date.
     */
    public void setModifiedDate(final String val) {
        this.modifiedDate = val;
    }
    
    /**
     * Returns the copyrightedDate.
     * @return the copyrightedDate
     */
    public String getCopyrightedDate() {
        return copyrightedDate;
    }

    /**
     * Sets the copyrightedDate.
     * @param copyrightedDate the copyrightedDate to set
     */
    public void setCopyrightedDate(final String copyrightedDate) {
        this.copyrightedDate = copyrightedDate;
    }

    /**
     * Returns the description.
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Returns the rights.
     * @return the rights
     */
    public String getRights() {
        return rights;
    }

    /**
     * Sets the rights.
     * @param rights the rights to set
     */
    public void setRights(final String rights) {
        this.rights = rights;
    }

    /**
     * Returns the  title.
     * @return the  title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the  title.
     * @param  title the  title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Returns the medium.
     * @return the medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * Sets the medium.
     * @param medium the medium to set
     */
    public void setMedium(final String medium) {
        this.medium = medium;
    }

    /**
     * Returns the composerCreator.
     * @return the composerCreator
     */
    public String getComposerCreator() {
        return composerCreator;
    }

    /**
     * Sets the composerCreator.
     * @param composerCreator the composerCreator to set
     */
    public void setComposerCreator(final String composerCreator) {
        this.composerCreator = composerCreator;
    }

    /**
     * Returns the xmlKey.
     * @return the xmlKey
     */
    public Element getXmlKey() {
        return xmlKey;
    }

    /**
     * Sets the xmlKey.
     * @param xmlKey the xmlKey to set
     */
    public void setXmlKey(final Element xmlKey) {
        this.xmlKey = xmlKey;
    }

    /**
     * Returns the xmlTime.
     * @return the xmlTime
     */
    public Element getXmlTime() {
        return xmlTime;
    }

    /**
     * Sets the xmlTime.
     * @param xmlTime the xmlTime to set
     */
    public void setXmlTime(final Element xmlTime) {
        this.xmlTime = xmlTime;
    }

    /**
     * Saves the key signature data.
     * @param dst destination for key data.
     */
    private void saveOsfKey(final OsfMetadata dst) {
        try {
            if (xmlKey != null) {
                final Element xmlFifths = DomTools.getFirstChild(xmlKey, strings[3]);
                final Element xmlMode = DomTools.getFirstChild(xmlKey, strings[4]);
                    
                int nFifths = 0;
                String strMode = strings[2];

                if (xmlFifths != null) {
                    nFifths = DomTools.getIntText(xmlFifths);
                }
                if (xmlMode != null) {
                    strMode = DomTools.getText(xmlMode);
                }
                
                dst.setKeyMode(strMode);
                if (strMode.equals(strings[1])) {
                    dst.setKeyRoot(minorRoots[nFifths+7]);
                    dst.setKeyAccidental(minorAccidentals[nFifths+7]);
                }
                else {
                    dst.setKeyRoot(majorRoots[nFifths+7]);
                    dst.setKeyAccidental(majorAccidentals[nFifths+7]);
                }
            
            }
            else {
                dst.setKeyRoot("");
                dst.setKeyAccidental("");
                dst.setKeyMode(strings[2]);
            }
        }
        catch(final Exception e) {
            throw new DoletRuntimeException(e, strings[5]);
        }
    }
    
    /**
     * Saves the time signature data.
     * @param dst destination for time data.
     */
    private void saveOsfTime(final OsfMetadata dst) {
        try {
            if (xmlTime != null) {
                final Element xmlBeats = DomTools.getFirstChild(xmlTime, strings[6]);
                final Element xmlBeatType = DomTools.getFirstChild(xmlTime, strings[8]);
                    
                String strBeats = "";
                String strBeatType = "";
                if (xmlBeats != null) strBeats = DomTools.getText(xmlBeats);
                if (xmlBeatType != null) strBeatType = DomTools.getText(xmlBeatType);
                
                dst.setMeterBeats(strBeats);
                dst.setMeterBeatType(strBeatType);
            }
            else {
                dst.setMeterBeats("");
                dst.setMeterBeatType("");
            }
        }
        catch(final Exception e) {
            throw new DoletRuntimeException(e, strings[7]);
        }
    }
    
    /**
     * Transfers the information to an Open Score Format export session.
     * @param dst The destination OSF object.
     */
    public void saveToOsf(final OsfMetadata dst) {
        try {
            dst.setComposerCreator(composerCreator);
            dst.setCreatedDate(createdDate);
            dst.setIssuedDate(issuedDate);
            dst.setModifiedDate(modifiedDate);
            dst.setCopyrightedDate(copyrightedDate);
            dst.setDescription(description);
            dst.setMedium(medium);
            dst.setRights(rights);
            dst.setTitle(title);
            saveOsfKey(dst);
            saveOsfTime(dst);
        }
        catch(final Exception e) {
            throw new DoletRuntimeException(e, strings[0]);
        }
    }
    
    /**
     * The roots of the various major keys, indexed by the number of
     * fifths plus 7.
     */
    private static final String [] majorRoots =
           {"", "", "", "", "", "", "",
             "", "", "", "", "", "", "", ""};
    
    /**
     * The accidentals of the various major keys, indexed like the roots.
     */
    private static final String [] majorAccidentals =
           {"",
            "",
            "",
            "",
            "",
            "",
                               "", "",
                               "", "",
                               "", "",
                               "",
            "", ""};
    
    /**
     * The roots of the various minor keys, indexed by the number of
     * fifths plus 7.
     */
    private static final String [] minorRoots =
           {"", "", "", "", "", "", "",
             "", "", "", "", "", "", "", "" };

    /**
     * The accidentals of the various minor keys, indexed like the roots.
     */
    private static final String [] minorAccidentals =
           {"",
             "",
             "",
                             "",
                             "",
                             "",
                             "",
                             "", "",
                             "",
             "",
             "",
             "",
            "", ""};
    
    private static final String [] strings = new String [] {
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    };
    
};
