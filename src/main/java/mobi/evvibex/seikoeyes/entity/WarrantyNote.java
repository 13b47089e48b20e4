package mobi.evvibex.seikoeyes.entity;

/**
 * code, Int32, 状态码(0: 成功  5:需要绑定商品   -1：失败)
 * message, String, 描述
 * data, String, 产品数据
 * iProductInfo, Int64,	商品id
 * cCode, string,	商品编号
 * cProductCardDescription, string, 商品描述
 * dCreateDate, long,	商品创建时间
 * dModifyDate, long,	商品修改时间
 * iStatus, int,	1-有效
 */
public class WarrantyNote {
    public int code;
    public String message;
    public String data;
}
