/*
 * Paging input whose page number and size are fixed at construction, plus a total count that can
 * be set after construction.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class PageInfo {

    private final int pageNumber;

    private final int pageSize;

    @Setter
    private long totalNumber;
}
