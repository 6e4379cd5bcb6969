/*
 * Wraps an iterator over a ColecaoIRPF, passing hasNext and next straight through while
 * remembering the last returned element, so remove can notify the collection around the actual
 * deletion.
 */
package irpf;

import java.util.Iterator;

import srf.irpf.ColecaoIRPF;

public class IrpfCollectionIterator implements Iterator {

    private Iterator iterator;
    private ColecaoIRPF colecao;
    private Object ultimoObjeto;

    public IrpfCollectionIterator(final Iterator iterator,
                                  final ColecaoIRPF colecao) {
        this.iterator = iterator;
        this.colecao = colecao;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        ultimoObjeto = iterator.next();
        return ultimoObjeto;
    }

    /**
     * objetoARemover runs before the wrapped removal and objetoRemovido after it; before any next
     * call ultimoObjeto is null.
     */
    public void remove() {
        this.colecao.objetoARemover(ultimoObjeto);
        iterator.remove();
        this.colecao.objetoRemovido(ultimoObjeto);
    }

}
