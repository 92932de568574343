/*
 * The reply form of an interaction item, carrying the interaction id as intactId. Lookups return
 * codes such as the object type in display form.
 */
package com.ai.bss.business.interaction.model.dto;

import java.util.Date;

import lombok.Data;

@Data
public class BusinessInteractionDto {

    private Long intactId;

    private String targetObjectType;

    private String targetObjectId;

    private String targetObjectName;

    private String targetObjectActionType;

    private String opId;

    private String opName;

    private String originalData;

    private String currentData;

    private Date doneDate;
}
