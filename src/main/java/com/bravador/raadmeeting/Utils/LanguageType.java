/*
 * Mutable holder for a language name such as "arabic" or "english".
 */
package com.bravador.raadmeeting.Utils;

public class LanguageType {

    public String languageType;
}
