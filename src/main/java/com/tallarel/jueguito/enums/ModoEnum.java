/*
 * The two play modes that Huella switches between with cambioModo.
 */
package com.tallarel.jueguito.enums;

public enum ModoEnum {
	PegadaDeAbajo,
	ToqueEnPelota,
}
