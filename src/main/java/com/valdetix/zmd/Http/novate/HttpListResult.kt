/*
 * Holds one page of list results: paging fields, total count and nullable items.
 */
package com.valdetix.zmd.Http.novate

data class HttpListResult<T>(
    var total: Int=0,//总共多少条数据
    val page: Int=0,//当前页
    val size: Int=0,//当前页大小
    val skip: Int=0,
    val sort: String="",
    val data: List<T>?
)
