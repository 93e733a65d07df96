/*
 * An empty Serializable value type; it declares no fields.
 */
package com.syrelio.driver.module.vo;

import java.io.Serializable;

public class FaqVO implements Serializable {
}
