/*
 * Operations on interaction items: save an item, delete one by its item id, list the items
 * matching a condition object one page at a time, and fetch one item by its interaction id. Both
 * lookups answer BusinessInteractionDto rather than the entity.
 */
package com.ai.bss.bussiness.interaction.service;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

public interface BusinessInteractionItemService {

    BusinessInteractionItem saveBusinessInteractionItem(BusinessInteractionItem businessInteractionItem);

    void deleteBusinessInteractionItem(Long interactionItemId);

    List<BusinessInteractionDto> findBusinessInteractionItem(BusinessInteractionItemValue businessInteractionItemValue, PageInfo pageInfo);

    BusinessInteractionDto findBusinessInteractionItemByIntactId(Long intactId);
}
