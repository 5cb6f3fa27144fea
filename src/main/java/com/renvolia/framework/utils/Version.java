/*
 * Compares dotted version strings part by part as integers, padding the shorter one with zeros.
 */
package com.renvolia.framework.utils;

/**
 * A dotted version number ("8.0.1"); missing parts count as 0, so 8.0 equals 8.0.0.
 */
public class Version implements Comparable<Version>
{
    private String[] parts;

    public Version(String version)
    {
        parts = version.split("\\.");
    }

    @Override
    public int compareTo(Version other)
    {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++)
        {
            // The comparison is numeric, not textual: 8.10 against 8.9 compares 10 with 9 and
            // returns 1. A part that is not a number throws NumberFormatException.
            int mine = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int theirs = i < other.parts.length ? Integer.parseInt(other.parts[i]) : 0;
            if (mine != theirs)
            {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
