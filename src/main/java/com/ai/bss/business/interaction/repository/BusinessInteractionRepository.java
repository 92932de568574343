/*
 * Plain CRUD storage for interactions; the tests read it directly to check the stamped operator.
 */
package com.ai.bss.business.interaction.repository;

import com.ai.bss.business.interaction.model.BusinessInteraction;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessInteractionRepository extends JpaRepository<BusinessInteraction, Long> {
}
