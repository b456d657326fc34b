/*
 * Price breakdown for one item, built through the all-arguments constructor in field order,
 * amounts kept as strings.
 */
package com.rentevik.softpoint.pojo.network;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PriceCheck {

    private String items_id;
    private String original_amount;
    private String price_per_unit;
    private String item_total;
    private String tax1_amount;
    private String tax2_amount;

}
