/*
 * Holds the language list read from JSON and finds one by code, ignoring case. Null entries and
 * null codes are skipped, and the first match wins.
 */
package com.bratebex.listen.model;

import java.util.ArrayList;

public class Languages
{
    public ArrayList<Language> languages;

    public Language getLanguage(String new_language) {
        if (new_language == null || languages == null) {
            return null;
        }
        for(Language l : languages)
            if (l != null && l.code != null && l.code.equalsIgnoreCase(new_language))
                return l;
        return null;
    }
}
