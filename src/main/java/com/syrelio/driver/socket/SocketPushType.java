package com.syrelio.driver.socket;

/**
 * Socket 推送消息类型
 */

public class SocketPushType {
    // 订单分配给我
    public static final int ORDER_PUSH = 2000;
    // 订单派发
    public static final int ORDER_DISTRIBUTE = 2001;
    // 取消订单给我
    public static final int ORDER_PASSENGER_CANCEL = 2002;
    // 乘客已付款
    public static final int ORDER_PASSENGER_ORDER_PAYED = 2003;
    // 订单被分配给其他人
    public static final int ORDER_DISTRIBUTE_TO_OTHER = 2004;
    // 订单重新分配给我
    public static final int ORDER_CHANGE_DISTRIBUTE = 2005;
    // 有新的外发任务发布
    public static final int ORDER_SENDTASK_NEW_APPLY = 2006;
    // 外发任务匹配成功推送给司机
    public static final int ORDER_MATCH_SUCCESS_TO_DRIVER = 2007;

    // 司机接单
    public static final int ORDER_DRIVER_TAKE = 1000;
    // 司机确认出发
    public static final int ORDER_DRIVER_SET_OUT = 1001;
    // 司机到达接机点
    public static final int ORDER_DRIVER_ARRIVE_PICK_UP_LOCATION = 1002;
    // 乘客已上车，司机开始计费
    public static final int ORDER_DRIVER_START_SERVICE = 1003;
    // 司机确认到达目的地，结束计费
    public static final int ORDER_DRIVER_ARRIVE_DESTINATION = 1004;
    // 司机上报轨迹位置
    public static final int ORDER_DRIVER_UPD_LOCATION = 1005;
    // 司机抢单成功
    public static final int ORDER_DRIVER_RUSH_ORDER_SUCCESS = 1006;
    // 司机抢单失败
    public static final int ORDER_DRIVER_RUSH_ORDER_FAIL = 1007;
    // 订单等待司机代付
    public static final int ORDER_DRIVER_HELP_PAYED_SUCCESS = 1008;
    // 外发订单被司机接走了
    public static final int RENT_ORDER_DRIVER_TAKE = 1009;
    // 外发订单匹配成功推送给乘客
    public static final int ORDER_MATCH_SUCCESS_TO_PASSENGER = 1010;

    // 后台强制取消司机订单
    public static final int ORDER_ADMIN_CANCEL = 3000;
    // 后台强制给司机分配订单
    public static final int ORDER_ADMIN_ASSIGN_SUCCESS = 3001;
    // 后台强制给司机分配订单失败
    public static final int ORDER_ADMIN_ASSIGN_FAIL = 3002;
    // 后台强制取消给司机的订单分配
    public static final int ORDER_ADMIN_ASSIGN_CANCEL = 3003;
    // 后台关闭订单
    public static final int ORDER_ADMIN_CLOSE = 3004;
    // 员工取消了关联的司机订单
    public static final int ORDER_ENT_CLOSE = 3005;
    // 外发订单匹配超时通知司机
    public static final int ORDER_MATCH_THE_TIMEOVER = 3006;
    // 手动修改订单金额
    public static final int MODIFY_MONEY = 3007;

    // 已被其他司机抢单
    public static final int ORDER_HAS_BEEN_ROBBED = 1013;

    // 通知订单航班更改情况
    public static final int ORDER_FLIGHT_CHANGE_NOTICE = 5000;

    // 您有一条新的服务提醒，请注意查收
    public static final int ORDER_WAIT_SERVICE_NOTICE = 4000;

    // 您有一条新的消息，请注意查收
    public static final int OTHER_NOTICE = 6000;

    // 您有一条新的系统消息，请注意查收
    public static final int SYSTEM_MESSAGE_NOTICE = 6001;

    // 账号已被创建
    public static final int ACCOUNT_WAS_CREATED = 3100;
}
