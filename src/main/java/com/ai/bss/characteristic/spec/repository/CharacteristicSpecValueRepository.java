/*
 * Storage for spec values, with a derived lookup of the single row for a given spec id and stored
 * value.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CharacteristicSpecValueRepository extends JpaRepository<CharacteristicSpecValue, Long> {

    CharacteristicSpecValue findBySpecIdAndValue(Long specId, String value);
}
