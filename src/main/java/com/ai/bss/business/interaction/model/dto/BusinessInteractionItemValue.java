/*
 * Conditions for searching items. Null fields are not applied, and times are "yyyy-MM-dd HH:mm:ss"
 * strings.
 */
package com.ai.bss.business.interaction.model.dto;

import lombok.Data;

@Data
public class BusinessInteractionItemValue {

    private String startTime;

    private String endTime;

    private String targetObjectType;

    private String targetObjectId;

    private Long intactId;
}
