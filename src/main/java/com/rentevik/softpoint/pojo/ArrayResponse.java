package com.rentevik.softpoint.pojo;

import com.rentevik.softpoint.pojo.network.BasicResponse;

import java.util.ArrayList;

import lombok.Getter;

/**
 * A response whose payload is a list under "data".
 */
@Getter
public class ArrayResponse<T> extends BasicResponse {

    /**
     * Only the payload is declared here; the rest of the response comes from BasicResponse.
     */
    private ArrayList<T> data;
}
