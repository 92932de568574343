/*
 * Exposes POST endpoints under /dmp that unwrap JSON request bodies and pass them to
 * BusinessInteractionItemService to save, delete and query interaction items, writing each result
 * directly as the response body. The paged query turns the client's 1-based page number into the
 * 0-based PageInfo. It then hands that same PageInfo to the service, which fills in the total
 * count that is read back into the response.
 */
package com.ai.bss.bussiness.interaction.controller;

import com.ai.bss.business.interaction.model.BusinessInteractionItem;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionDto;
import com.ai.bss.business.interaction.model.dto.BusinessInteractionItemValue;
import com.ai.bss.bussiness.interaction.service.BusinessInteractionItemService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp")
public class BusinessInteractionItemServiceController {

    /**
     * Injected by Spring. Every endpoint here only delegates to this service.
     */
    @Autowired
    BusinessInteractionItemService businessInteractionItemService;

    /**
     * 保存实例活动
     *
     * @return businessInteractionItem
     */
    @ResponseBody
    @RequestMapping(value = "/savaBusinessInteractionItem", method = RequestMethod.POST)
    public BusinessInteractionItem saveBusinessInteractionItem(@RequestBody RequestParams<BusinessInteractionItem> requestParams) {
        // Only the business params of the wrapper are used; any paging fields sent with a save are
        // ignored.
        BusinessInteractionItem businessInteractionItem = requestParams.getBusinessParams();
        return businessInteractionItemService.saveBusinessInteractionItem(businessInteractionItem);
    }

    /**
     * 删除实例活动
     *
     * @return void
     */
    @ResponseBody
    @RequestMapping(value = "/deleteBusinessInteractionItem", method = RequestMethod.POST)
    public void deleteBusinessInteractionItem(@RequestBody BusinessInteractionItem businessInteractionItem) {
        // Unlike the save and paged query, this body is a bare item rather than a RequestParams
        // wrapper. Only its id is read and every other field is ignored.
        Long id = businessInteractionItem.getInteractionItemId();
        businessInteractionItemService.deleteBusinessInteractionItem(id);
    }

    /**
     * 通过查询条件查询实例活动
     *
     * @return ResponseResult
     */
    @ResponseBody
    @RequestMapping(value = "/findBusinessInteractionItem", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItem(@RequestBody RequestParams<BusinessInteractionItemValue> requestParams) {
        //查询条件
        BusinessInteractionItemValue businessInteractionItemValue = requestParams.getBusinessParams();

        //设置第几页、每页大小
        int pageNumber = (requestParams.getPageNumber() == null || requestParams.getPageNumber() < 1) ? 0 : (requestParams.getPageNumber() - 1);//需要将传递过来的数据先减去1之后才和分页的控件对应，因为一个初始从0开始，一个默认从1开始
        // Worked example: pageNumber 3 with pageSize null gives PageInfo(2, 10). A pageNumber of
        // null, 0 or a negative value gives page 0, the first page.
        int pageSize = (requestParams.getPageSize() == null || requestParams.getPageSize() < 1) ? 10 : requestParams.getPageSize();
        // This exact instance must reach the service, because the service writes the total row
        // count into it.
        PageInfo page = new PageInfo(pageNumber, pageSize);

        //分页查询实例活动记录
        List<BusinessInteractionDto> businessInteractionDtos = businessInteractionItemService.findBusinessInteractionItem(businessInteractionItemValue, page);
        // The total is read only after the service call, since the query is what sets it on the
        // page.
        return ResponseResult.success(page.getTotalNumber(), businessInteractionDtos);
    }

    /**
     * 通过工单ID查询实例活动
     *
     * @return ResponseResult
     */
    @ResponseBody
    @RequestMapping(value = "/findBusinessInteractionItemByIntactId", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItemByIntactId(@RequestBody BusinessInteractionItemValue businessInteractionItemValue) {
        // Only intactId is taken from the body. When no item matches, the service returns null,
        // and null is wrapped as a successful payload rather than an error.
        BusinessInteractionDto businessInteractionDto = businessInteractionItemService.findBusinessInteractionItemByIntactId(businessInteractionItemValue.getIntactId());
        return ResponseResult.success(businessInteractionDto);
    }
}
