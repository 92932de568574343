/*
 * A JSON request envelope holding typed business conditions plus optional paging numbers, which
 * are null when omitted.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Data;

@Data
public class RequestParams<T> {

    private T businessParams;

    private Integer pageNumber;

    private Integer pageSize;
}
