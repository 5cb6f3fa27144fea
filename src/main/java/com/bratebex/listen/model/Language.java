package com.bratebex.listen.model;

/**
 * One language of the languages document: its code and its texts.
 */
public class Language
{
    public String code;
    public LanguageStrings strings;
}
