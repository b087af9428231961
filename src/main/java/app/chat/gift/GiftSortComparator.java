/*
 * Orders gift items by their sort value, smallest first, through one shared static instance.
 */
package app.chat.gift;

import com.melvalia.xmeet.bean.FunGifttVo;

import java.util.Comparator;

/**
 * 礼物排序比较器
 * 按FunGifttVo的sort字段升序排列（sort=null时视为0）
 */
public final class GiftSortComparator implements Comparator<FunGifttVo> {

    // 单例
    public static final GiftSortComparator instance = new GiftSortComparator();

    /**
     * 比较两个礼物的排序值
     * @param oo1 第一个礼物对象
     * @param oo2 第二个礼物对象
     * @return 负数：oo1在前；0：顺序不变；正数：oo1在后
     */
    @Override
    public int compare(FunGifttVo oo1, FunGifttVo oo2) {
        Integer sort1 = oo1.getSort();
        // sort为空时视为0
        int val1 = sort1 != null ? sort1 : 0;
        Integer sort2 = oo2.getSort();
        int val2 = sort2 != null ? sort2 : 0;
        // Example: sort values 2 and 5 give -3, so the first gift is placed first; two null values
        // give 0.
        return val1 - val2;
    }
}
