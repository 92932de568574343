/*
 * Translates a stored value of a spec into its display text.
 */
package com.ai.bss.characteristic.spec.service;

public interface CharacteristicSpecValueService {

    String findBusinessSpecValueDisplayValue(Long specId, String value);
}
