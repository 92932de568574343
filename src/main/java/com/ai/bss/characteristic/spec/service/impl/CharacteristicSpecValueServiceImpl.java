/*
 * Looks up a spec value's display text through the repository's derived query, so a value with no
 * row yields null rather than an error.
 */
package com.ai.bss.characteristic.spec.service.impl;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CharacteristicSpecValueServiceImpl implements CharacteristicSpecValueService {

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    /**
     * 根据规格标识和取值获取显示值
     *
     * @return displayValue, null when the spec has no such value
     */
    @Override
    public String findBusinessSpecValueDisplayValue(Long specId, String value) {
        // This is a single-result derived query. No match gives null, as the UNKNOWN type does in
        // the tests. More than one row for the same spec and value makes Spring Data throw rather
        // than pick one.
        CharacteristicSpecValue specValue = characteristicSpecValueRepository.findBySpecIdAndValue(specId, value);
        return specValue == null ? null : specValue.getDisplayValue();
    }
}
