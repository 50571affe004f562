package com.ralnoro.entities;

import java.rmi.RemoteException;

/**
 * <code>EntityKeyInterface</code> is the type of an object identified by an entity key.
 */
public interface EntityKeyInterface {
	/**
	 * Gets the entity key that uniquely identifies this entity.
	 * @return String The entity key.
	 * @throws RemoteException if the entity could not be reached.
	 */
	public String getEntityKey() throws RemoteException;
}
