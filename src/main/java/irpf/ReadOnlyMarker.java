package irpf;

// tag type for the ReadOnlyColumn constructor used by Column
public class ReadOnlyMarker {
}
