package com.rentevik.softpoint.pojo;

import com.rentevik.softpoint.pojo.network.BasicResponse;

import lombok.Getter;

/**
 * A response whose payload is one object under "data".
 */
@Getter
public class ObjectResponse<T> extends BasicResponse {

    private T data;
}
