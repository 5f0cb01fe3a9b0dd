package es.cybera.software.appskeleton;

/** Clase base para los DAO Manager.
 * 
 * El gestor de DAOs se comporta como una "factory" de DAOs, por eso su interfaz
 * es muy sencilla, ya que apenas maneja servicios para obtener los DAOs y
 * gestionar las transacciones con la base de datos.
 */
public interface DaoManager {
    /**
     * Configuración del gestor de DAOs.
     */
    public void configure();
    /**
     * Configuración del gestor de DAOs invocado por un módulo concreto.
     * @param moduleName nombre del módulo (se usa para obtener la configuración
     *        de la base de datos para dicho módulo).
     */    
    public void configure(String moduleName);
    /**
     * Proporciona una referencia a un DAO a partir de la interfaz que debe implementar.
     * @param daoIface interfaz que implementa el DAO.
     * @return referencia al DAO o <code>null</code> si hay algún problema.
     */
    public Object getDao(Class daoIface);
    /**
     * Comienza una transacción en la base de datos.
     */
    public void startTransaction();
    /**
     * Finaliza la transacción en curso en la base de datos.
     */
    public void endTransaction();
    /**
     * Confirma la transacción en curso en la base de datos.
     */
    public void commitTransaction();    
}
