/*
 * Storage for items, with CRUD, Specification-based criteria queries, and a derived lookup by
 * interaction id that expects at most one matching item.
 */
package com.ai.bss.business.interaction.repository;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BusinessInteractionItemRepository extends JpaRepository<BusinessInteractionItem, Long>,
        JpaSpecificationExecutor<BusinessInteractionItem> {

    BusinessInteractionItem findByInteractionId(Long interactionId);
}
