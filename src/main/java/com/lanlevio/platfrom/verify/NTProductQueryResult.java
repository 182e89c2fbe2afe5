package com.lanlevio.platfrom.verify;

/**
 * 商品查询结果
 */
public class NTProductQueryResult {
}
