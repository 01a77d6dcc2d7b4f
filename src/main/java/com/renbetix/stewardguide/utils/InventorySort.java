/*
 * Raw Comparator that orders cart entities by ascending getSum value, using that value's own
 * compareTo; an argument that is not a TGoodsCartEntity fails the cast with ClassCastException.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.bean.TGoodsCartEntity;

import java.util.Comparator;

/**
 * 描述：个人库存排序工具
 */

public class InventorySort implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        TGoodsCartEntity p1 = (TGoodsCartEntity) o1;
        TGoodsCartEntity p2 = (TGoodsCartEntity) o2;

        return p1.getSum().compareTo(p2.getSum());
    }

    public static InventorySort getInstance() {

        // Returns a new comparator on each call; no instance is shared.
        return new InventorySort();
    }
}
