/*
 * Implements the interaction item service on top of JPA repositories. A save first stores a new
 * parent BusinessInteraction stamped with the current time and the session operator, then links
 * the item to the generated interaction id and stores it, both in one transaction. The paged query
 * builds a Specification from optional filters plus the current operator id, sorts newest first by
 * doneDate, records the total in the caller's PageInfo and maps each row to a
 * BusinessInteractionDto. In that mapping, type codes are replaced by display values from
 * CharacteristicSpecValueService.
 */
package com.ai.bss.bussiness.interaction.service.impl;

import com.ai.abc.core.annotations.EnableReplicating;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.exception.BaseException;
import com.ai.bss.business.interaction.model.BusinessInteraction;
import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.business.interaction.repository.BusinessInteractionItemRepository;
import com.ai.bss.business.interaction.repository.BusinessInteractionRepository;
import com.ai.bss.bussiness.interaction.service.BusinessInteractionItemService;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessInteractionItemServiceImpl implements BusinessInteractionItemService {

    private static final Logger log = LoggerFactory.getLogger(BusinessInteractionItemServiceImpl.class);
    @Autowired
    BusinessInteractionItemRepository businessInteractionItemRepository;

    /**
     * Used only when building DTOs, to turn stored codes into display values.
     */
    @Autowired
    CharacteristicSpecValueService characteristicSpecValueService;

    /**
     * Stores the parent interaction that every saved item is attached to.
     */
    @Autowired
    BusinessInteractionRepository businessInteractionRepository;

    @Value("${uspa.service.operator.url:Empty}")
    private String uspaUrl;
    /**
     * 保存实例活动
     *
     * @param businessInteractionItem
     * @return businessInteractionItem
     */
    @Override
    @Transactional
    public BusinessInteractionItem saveBusinessInteractionItem(BusinessInteractionItem businessInteractionItem) {
        //设置操作时间
        Date nowDate = new Date();
        // A fresh parent is created on each save, so every item gets its own interaction id and is
        // never attached to an existing interaction.
        BusinessInteraction businessInteraction = new BusinessInteraction();
        // With no session, operator id and name stay unset on both records and the save goes ahead
        // rather than failing.
        if (SessionManager.getInstance().getSession()!=null){
            String operId = SessionManager.getInstance().getSession().getSessionContext().getOperatorId();
            String operName = SessionManager.getInstance().getSession().getSessionContext().getOperatorName();
            businessInteraction.setOpId(operId);
            businessInteraction.setOpName(operName);

            businessInteractionItem.setOpId(operId);
            businessInteractionItem.setOpName(operName);
        }
        // One nowDate serves both records so the parent's and the item's done dates are identical.
        businessInteraction.setDoneDate(nowDate);
        BusinessInteraction result = businessInteractionRepository.save(businessInteraction);
        //保存实例活动
        businessInteractionItem.setDoneDate(nowDate);
        // The id is read from the returned entity, which carries the generated key. This is why
        // the parent must be saved before the item.
        businessInteractionItem.setInteractionId(result.getInteractionId());
        // Both saves run in the same transaction, so if this one fails the parent insert is rolled
        // back too.
        return businessInteractionItemRepository.save(businessInteractionItem);
    }

    /**
     * 通过实例活动id删除实例活动
     *
     * @param interactionItemId
     * @return void
     */
    @Override
    public void deleteBusinessInteractionItem(Long interactionItemId) {
        // Deletes by primary key through the repository; no existence check is done here.
        businessInteractionItemRepository.delete(interactionItemId);
    }

    /**
     * 根据查询条件获取实例活动
     *
     * @param businessInteractionItemValue 实例活动属性值对象
     * @param pageInfo                     分页参数对象
     * @return List<BusinessInteractionDto>
     */
    @Override
    @EnableReplicating
    public List<BusinessInteractionDto> findBusinessInteractionItem(final BusinessInteractionItemValue businessInteractionItemValue,
                                                                    PageInfo pageInfo) {
        // Anonymous Specification that captures the filter object, which is why that parameter is
        // final. The predicate is built when the repository runs the query.
        Specification<BusinessInteractionItem> specification = new Specification<BusinessInteractionItem>() {
            @Override
            public Predicate toPredicate(Root<BusinessInteractionItem> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> predicates = new ArrayList<>();

                String opId = null;
                try {
                    // Unlike the save, any failure to read the operator, including a null session,
                    // is logged and rethrown as BaseException, so the query aborts.
                    opId = SessionManager.getInstance().getSession().getSessionContext().getOperatorId();
                }catch (Exception ex){
                    log.error("获取登录操作员标识失败",ex);
                    throw new BaseException("当前EC客户名下未找到您输入的卡号，请重新输入。");
                }
                String startTime = businessInteractionItemValue.getStartTime();
                String endTime = businessInteractionItemValue.getEndTime();
                String targetObjectType = businessInteractionItemValue.getTargetObjectType();
                String targetObjectId = businessInteractionItemValue.getTargetObjectId();

                if (StringUtils.isNotBlank(startTime)) {
                    // doneDate is cast to String and compared as text, not as a date. Both bounds
                    // are inclusive and only work when written in the same textual form as the
                    // column's string value.
                    predicates.add(criteriaBuilder.greaterThanOrEqualTo(root.get("doneDate").as(String.class), startTime));
                }
                if (StringUtils.isNotBlank(endTime)) {
                    predicates.add(criteriaBuilder.lessThanOrEqualTo(root.get("doneDate").as(String.class), endTime));
                }
                // Blank type text such as "  " is skipped. By contrast, targetObjectId uses
                // isNotEmpty, so a whitespace-only id still becomes an equality filter.
                if (StringUtils.isNotBlank(targetObjectType)) {
                    predicates.add(criteriaBuilder.equal(root.get("targetObjectType"), targetObjectType));
                }
                if (StringUtils.isNotEmpty(targetObjectId)) {
                    predicates.add(criteriaBuilder.equal(root.get("targetObjectId"), targetObjectId));
                }
                // A null or empty operator id adds no filter, so in that case rows for all
                // operators are returned.
                if (StringUtils.isNotEmpty(opId)) {//仅查询当前操作员的操作信息
                    predicates.add(criteriaBuilder.equal(root.get("opId"), opId));
                }

                // With no filters, and() over an empty array yields a conjunction that matches
                // every row.
                Predicate[] p = new Predicate[predicates.size()];
                return criteriaBuilder.and(predicates.toArray(p));
            }
        };
        //分页设置
        Sort sort=new Sort(Sort.Direction.DESC,"doneDate");
        // The page number is already 0-based because the controller subtracted 1.
        Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(),sort);//起始索引是0

        //查询分页结果集
        Page<BusinessInteractionItem> busPage = businessInteractionItemRepository.findAll(specification, pageable);

        //设置分页信息
        pageInfo.setTotalNumber(busPage.getTotalElements());

        List<BusinessInteractionDto> busDtoList = new ArrayList<>();
        // Each row is mapped separately, which costs two display-value lookups per row.
        for (BusinessInteractionItem businessInteractionItem:busPage.getContent()){
            busDtoList.add(getBusinessInteractionDto(businessInteractionItem));
        }
        return busDtoList;
    }

    /**
     * 根据工单ID获取实例活动
     * @param intactId
     */
    @Override
    public BusinessInteractionDto findBusinessInteractionItemByIntactId(Long intactId) {
        // Lookup is by interaction id, not item id, and returns a single item.
        BusinessInteractionItem businessInteractionItem = businessInteractionItemRepository.findByInteractionId(intactId);
        if (businessInteractionItem==null){
            return null;
        }

        return getBusinessInteractionDto(businessInteractionItem);
    }

    private BusinessInteractionDto getBusinessInteractionDto(BusinessInteractionItem businessInteractionItem){
        BusinessInteractionDto businessInteractionDto = new BusinessInteractionDto();
        businessInteractionDto.setIntactId(businessInteractionItem.getInteractionId());
        // The raw type code is not kept; the DTO gets only the display value returned for spec
        // 401003L.
        String targetObjectTypeName = characteristicSpecValueService.findBusinessSpecValueDisplayValue(401003L,businessInteractionItem.getTargetObjectType());
        businessInteractionDto.setTargetObjectType(targetObjectTypeName);
        businessInteractionDto.setTargetObjectId(businessInteractionItem.getTargetObjectId());
        businessInteractionDto.setTargetObjectName(businessInteractionItem.getTargetObjectName());
        // Same translation for the action type, using spec 401004L.
        String targetObjectActionTypeName = characteristicSpecValueService.findBusinessSpecValueDisplayValue(401004L,businessInteractionItem.getTargetObjectActionType());
        businessInteractionDto.setTargetObjectActionType(targetObjectActionTypeName);
        businessInteractionDto.setDoneDate(businessInteractionItem.getDoneDate());
        businessInteractionDto.setOpId(businessInteractionItem.getOpId());
        businessInteractionDto.setOpName(businessInteractionItem.getOpName());
        // The original and current data are copied unchanged.
        businessInteractionDto.setOriginalData(businessInteractionItem.getOriginalData());
        businessInteractionDto.setCurrentData(businessInteractionItem.getCurrentData());
        return businessInteractionDto;
    }
}
