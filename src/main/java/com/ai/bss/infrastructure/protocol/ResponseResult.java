/*
 * An immutable reply envelope. success(data) leaves total null, while success(total, data) also
 * reports the full count of matches.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ResponseResult {

    private final boolean success;

    private final Long total;

    private final Object data;

    public static ResponseResult success(Object data) {
        return new ResponseResult(true, null, data);
    }

    public static ResponseResult success(long total, Object data) {
        return new ResponseResult(true, total, data);
    }
}
