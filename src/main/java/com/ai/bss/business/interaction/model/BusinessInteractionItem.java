/*
 * A JPA entity for one change to a target object within an interaction. It links to the
 * interaction through the plain interactionId column, not through a mapped relation.
 */
package com.ai.bss.business.interaction.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

import lombok.Data;

@Data
@Entity
public class BusinessInteractionItem {

    @Id
    @GeneratedValue
    private Long interactionItemId;

    private Long interactionId;

    private String targetObjectType;

    private String targetObjectId;

    private String targetObjectName;

    private String targetObjectActionType;

    private String opId;

    private String opName;

    /**
     * These are Lob columns so that whole serialized snapshots fit; the tests store "{}".
     */
    @Lob
    private String originalData;

    @Lob
    private String currentData;

    private Date doneDate;
}
