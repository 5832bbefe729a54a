package com.torlerio.factory.data.bean.permission_set;

/**
 * 删除权限人员
 */
public class DeletePermissionUserResponseBean {

    /**没有东西*/
}
