/*
 * Wraps a dotted numeric version string and orders versions group by group as integers. The
 * constructor rejects null and anything other than digit groups joined by single dots, so later
 * parsing only ever sees digits. Missing groups count as zero, so 1.2 equals 1.2.0, and equals and
 * hashCode follow the same rule.
 */
package com.melvaRel.GameCloud.utils;

public class Version implements Comparable<Version> {
    private String version;

    public final String get() {
        return this.version;
    }

    public Version(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // Accepts "7" and "10.0.3"; rejects "", "1.", ".1", "1..2" and "v1". A group too large for
        // an int passes here but makes compareTo and hashCode throw NumberFormatException.
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format");
        }
        this.version = version;
    }

    @Override
    public int compareTo(Version versionObject) {
        if (versionObject == null) {
            return 1;
        }
        String[] parts = this.get().split("\\.");
        String[] otherParts = versionObject.get().split("\\.");
        int length = parts.length;
        int otherLength = otherParts.length;
        int max = Math.max(length, otherLength);

        for (int i = 0; i < max; ++i) {
            int part;
            if (i < parts.length) {
                part = Integer.parseInt(parts[i]);
            } else {
                // The shorter version is padded with zeros: 1.2 against 1.2.1 compares 0 with 1 in
                // the third group and returns -1.
                part = 0;
            }

            int otherPart;
            if (i < otherParts.length) {
                otherPart = Integer.parseInt(otherParts[i]);
            } else {
                otherPart = 0;
            }

            if (part < otherPart) {
                return -1;
            }

            if (part > otherPart) {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            Version other = (Version) object;
            return this.compareTo(other) == 0;
        }
    }

    @Override
    public int hashCode() {
        // Trailing zero groups are ignored and groups are hashed numerically, matching equals.
        String[] parts = this.get().split("\\.");
        int end = parts.length;
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) {
            --end;
        }
        int hash = 1;
        for (int i = 0; i < end; ++i) {
            hash = 31 * hash + Integer.parseInt(parts[i]);
        }
        return hash;
    }
}
