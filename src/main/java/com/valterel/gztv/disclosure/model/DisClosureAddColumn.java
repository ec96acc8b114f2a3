package com.valterel.gztv.disclosure.model;

/**
 * 爆料栏目（栏目列表detail数组中的一项）
 */
public class DisClosureAddColumn {

}
