/*
 * Plain holder for a folder name and its list of entries, with two derived values: a cover entry
 * and an entry count as text.
 */
package com.velbevia.ninecut.data.model;

import java.util.List;

public class Folder {
    private String folderName;
    private List<String> subFolder;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }


    public List<String> getSubFolder() {
        return subFolder;
    }

    public void setSubFolder(List<String> subFolder) {
        this.subFolder = subFolder;
    }

    /**
     * Returns the first entry, or a fixed placeholder string when the list is null or empty.
     */
    public String getAvatar() {
        if (subFolder != null && !subFolder.isEmpty()) {
            return subFolder.get(0);
        }
        return "https://png.pngtree.com/svg/20170523/74e7b4f59d.svg";
    }

    /**
     * A null list and an empty list both give "0"; a list of 9 entries gives "9".
     */
    public String getSize() {
        if (subFolder != null && !subFolder.isEmpty()) {
            return String.valueOf(subFolder.size());
        }
        return "0";
    }
}
