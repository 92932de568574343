/*
 * Drives the item endpoints end to end through MockMvc by posting JSON to /dmp/..., with optional
 * operatorId and operatorName headers that identify the signed-in operator. The save helper
 * returns the saved item's JSON, so later steps can read interactionId and interactionItemId from
 * it. The tests cover operator stamping, deletion, operator-scoped newest-first listing with
 * paging and display names, each search condition, and failure without an operator.
 */
package com.ai.bss.bussiness.interaction.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.interaction.repository.BusinessInteractionRepository;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

/**
 * Each test runs in a transaction that is rolled back afterwards, so one test's saves never count
 * toward another test's totals.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class BusinessInteractionItemServiceControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    BusinessInteractionRepository businessInteractionRepository;

    /**
     * A null operatorId sends no operator headers at all. Otherwise operatorName is "name" + id,
     * so "7" gives "name7".
     */
    private ResultActions call(String path, String operatorId, String body) throws Exception {
        MockHttpServletRequestBuilder request = post("/dmp/" + path).contentType(MediaType.APPLICATION_JSON).content(body);
        return mockMvc.perform(operatorId == null ? request : request.header("operatorId", operatorId).header("operatorName", "name" + operatorId));
    }

    /**
     * Saves one MODIFY item whose targetObjectId is "id-" + name and whose currentData is "{}",
     * and returns the response body.
     */
    private String save(String operatorId, String type, String name) throws Exception {
        String body = "{\"businessParams\":{\"targetObjectType\":\"" + type + "\",\"targetObjectId\":\"id-" + name
                + "\",\"targetObjectName\":\"" + name + "\",\"targetObjectActionType\":\"MODIFY\",\"currentData\":\"{}\"}}";
        String saved = call("savaBusinessInteractionItem", operatorId, body).andReturn().getResponse().getContentAsString();
        // Spaces the saves apart so their doneDate stamps differ; the newest-first checks depend
        // on that.
        Thread.sleep(5);
        return saved;
    }

    /**
     * Searches as operator 7, splicing the conditions as raw JSON members into businessParams; an
     * empty string means no conditions.
     */
    private ResultActions find(String conditions) throws Exception {
        return call("findBusinessInteractionItem", "7", "{\"businessParams\":{" + conditions + "}}");
    }

    @Test
    public void saveStampsTheSignedInOperatorOnItemAndInteraction() throws Exception {
        // A body with only targetObjectName still saves. The reply shows the operator taken from
        // the headers and a doneDate serialized as a number.
        call("savaBusinessInteractionItem", "7", "{\"businessParams\":{\"targetObjectName\":\"pump\"}}")
                .andExpect(jsonPath("$.interactionItemId").isNumber())
                .andExpect(jsonPath("$.targetObjectName").value("pump"))
                .andExpect(jsonPath("$.opId").value("7"))
                .andExpect(jsonPath("$.opName").value("name7"))
                .andExpect(jsonPath("$.doneDate").isNumber());
        // Saving without operator headers still succeeds and creates an interaction with no
        // operator.
        int withoutOperator = JsonPath.read(save(null, "DEVICE", "fan"), "$.interactionId");
        assertEquals("7", businessInteractionRepository.findAll().get(0).getOpId());
        assertNull(businessInteractionRepository.findOne((long) withoutOperator).getOpId());
    }

    @Test
    public void deleteRemovesTheItem() throws Exception {
        String saved = save("7", "DEVICE", "pump");
        int intactId = JsonPath.read(saved, "$.interactionId");
        // The lookup works without operator headers.
        call("findBusinessInteractionItemByIntactId", null, "{\"intactId\":" + intactId + "}").andExpect(jsonPath("$.data").exists());
        Object itemId = JsonPath.read(saved, "$.interactionItemId");
        call("deleteBusinessInteractionItem", null, "{\"interactionItemId\":" + itemId + "}");
        // Once the interaction's only item is deleted, the lookup answers data null rather than
        // failing.
        call("findBusinessInteractionItemByIntactId", null, "{\"intactId\":" + intactId + "}")
                .andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    public void findAnswersTheOperatorsItemsNewestFirstWithDisplayNames() throws Exception {
        // Three saves: two by operator 7 and one by operator 8. The UNKNOWN type has no display
        // value.
        save("7", "DEVICE", "pump");
        save("8", "DEVICE", "other");
        save("7", "UNKNOWN", "fan");
        // Only operator 7's two items count, newest first, since fan was saved after pump. UNKNOWN
        // shows as null, while DEVICE and MODIFY show as Device and Modify.
        find("").andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[*].targetObjectName", contains("fan", "pump")))
                .andExpect(jsonPath("$.data[0].targetObjectType").value(nullValue()))
                .andExpect(jsonPath("$.data[1].targetObjectType").value("Device"))
                .andExpect(jsonPath("$.data[1].targetObjectActionType").value("Modify"));
        // Page 2 of size 1 answers the second-newest item, pump, so page numbers start at 1, while
        // total still counts both matches.
        call("findBusinessInteractionItem", "7", "{\"businessParams\":{},\"pageNumber\":2,\"pageSize\":1}")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[*].targetObjectName", contains("pump")));
    }

    @Test
    public void findFiltersByEachConditionGiven() throws Exception {
        save("7", "DEVICE", "pump");
        save("7", "PRODUCT", "fan");
        find("\"targetObjectType\":\"PRODUCT\"").andExpect(jsonPath("$.data[*].targetObjectName", contains("fan")));
        find("\"targetObjectId\":\"id-pump\"").andExpect(jsonPath("$.data[*].targetObjectName", contains("pump")));
        // A window around now keeps both items. A start far in the future, or an end far in the
        // past, excludes both on its own, so either bound works without the other.
        find("\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2999-01-01 00:00:00\"").andExpect(jsonPath("$.total").value(2));
        find("\"startTime\":\"2999-01-01 00:00:00\"").andExpect(jsonPath("$.total").value(0));
        find("\"endTime\":\"2000-01-01 00:00:00\"").andExpect(jsonPath("$.total").value(0));
    }

    @Test
    public void findByIntactIdAnswersTheDisplayForm() throws Exception {
        // The reply echoes the interaction id as intactId, gives the type in display form, and
        // returns currentData as stored.
        int intactId = JsonPath.read(save("7", "PRODUCT", "pump"), "$.interactionId");
        call("findBusinessInteractionItemByIntactId", null, "{\"intactId\":" + intactId + "}")
                .andExpect(jsonPath("$.data.intactId").value(intactId))
                .andExpect(jsonPath("$.data.targetObjectType").value("Product"))
                .andExpect(jsonPath("$.data.currentData").value("{}"));
    }

    @Test
    public void findWithoutSignedInOperatorFails() throws Exception {
        // A find with no operator headers must throw, and MockMvc surfaces the exception wrapped
        // in NestedServletException.
        try {
            call("findBusinessInteractionItem", null, "{\"businessParams\":{}}");
            // This is not caught below, because it is not a NestedServletException, so the test
            // fails.
            throw new AssertionError("no error");
        } catch (NestedServletException e) {
            // The cause must be exactly BaseException, not a subclass, and must carry the fixed
            // message below.
            assertEquals(BaseException.class, e.getCause().getClass());
            assertEquals("当前EC客户名下未找到您输入的卡号，请重新输入。", e.getCause().getMessage());
        }
    }
}
