/*
 * A JPA entity listing, for a spec id, each allowed stored value together with the text shown for
 * it.
 */
package com.ai.bss.characteristic.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class CharacteristicSpecValue {

    @Id
    @GeneratedValue
    private Long specValueId;

    private Long specId;

    private String value;

    private String displayValue;
}
