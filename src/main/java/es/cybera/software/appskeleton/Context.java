package es.cybera.software.appskeleton;

import java.io.Serializable;
import java.util.Enumeration;

/** Servicios de contexto de ejecución de la aplicación. Podemos inicializar
 * el contexto (vaciarlo), asignar un identificador a un objeto y poder
 * recuperarlo posteriormente, obtener la lista de identificadores asignados,
 * y borrar un identificador asignado.
 * 
 */
public interface Context extends Serializable {
    /**
     * Guarda el objeto suministrado como parámetro en el contexto de ejecución
     * asociado con el identificador especificado.
     * @param id identificador asociado al objeto.
     * @param obj objeto a guardar.
     */
    public void setAttribute(String id,
                             Object obj);
    /**
     * Recupera el objeto asociado al identificador especificado.
     * @param id identificador asociado al objeto.
     * @return el objeto o <code>null</code>si no existe.
     */
    public Object getAttribute(String id);
    /**
     * Elimina todos los atributos almacenados en el contexto.
     */
    public void clear();
    /**
     * Proporciona la lista de identificadores asociados a los objetos de este contexto.
     * @return la lista de identificadores.
     */
    public Enumeration getAttributeNames();
    /**
     * Elimina el atributo asociado con el id especificado.
     * @param id identificador asociado al objeto.
     */
    public void removeAttribute(String id);

}
