/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.bradaro.ougugourmet.entity;

public class MenussMenusDishid {
}
