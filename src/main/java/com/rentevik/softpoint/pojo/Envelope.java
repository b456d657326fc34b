package com.rentevik.softpoint.pojo;

import com.rentevik.softpoint.pojo.network.BasicResponse;

import lombok.Getter;

/**
 * A response whose payload is under "result".
 */
@Getter
public class Envelope<T> extends BasicResponse {

    private T result;
}
