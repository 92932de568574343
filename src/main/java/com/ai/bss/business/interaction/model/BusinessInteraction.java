/*
 * A JPA entity for one recorded interaction, holding a generated id, the operator's id and name,
 * and the time it was done.
 */
package com.ai.bss.business.interaction.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessInteraction {

    @Id
    @GeneratedValue
    private Long interactionId;

    private String opId;

    private String opName;

    private Date doneDate;
}
