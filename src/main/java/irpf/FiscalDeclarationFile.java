package irpf;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

/**
 * Api do pacote que promove a leitura e a gravacao dos arquivos de declaracao. Implementa a transformacao de representacao da declaracao.
 */
public class FiscalDeclarationFile {
    /**
     * writeDeclaracao compares mode against these two values only. Any other byte counts as
     * neither partial nor full.
     */
    private static byte MODE_FULL = 0;
    private static byte MODE_PARTIAL = 1;
    /** Gerenciador em disco do arquivo de declaracao */
    private Storage storage;

    /** A API gerencia somente um arquivo do tipo File */
    private File file;

    /** Flag de abertura do arquivo de declaracao. */
    private boolean storageOpened = false;

    /** Declaracao aberta. */
    private DeclarationBase declaracao;

    /** Constroi a declaracao a partir dos registros do arquivo. */
    private FieldBuilder fieldBuilder;

    /** Constroi os vetores de linhas correspondentes aos registros. */
    private ExportBuilder exportBuilder;

    /**
     * The storage is created here but not opened. The read methods open it on first use through
     * openStorage.
     */
    public FiscalDeclarationFile(String where, File file) throws IrpfException {
        this.file = file;
        storage = new Storage(where, file.getPath());
        fieldBuilder = new FieldBuilder();
        exportBuilder = new ExportBuilder();
    }

    /**
     * Le o arquivo e constroi a arvore de objetos referente a declaracao.
     * @return a declaracao construida
     * @throws Exception
     */
    public DeclarationBase readDeclaracaoFull() throws Exception {
        // Opening happens at most once per instance, so repeated reads do not reopen the file.
        openStorage();
        Vector registrosIR = storage.getRegistros("IR");
        Vector registros16 = storage.getRegistros("16");
        // The built declaration is kept in the field so saveDeclaracao can reuse it instead of
        // reading the file again.
        declaracao = fieldBuilder.buildDeclaracaoFull(registrosIR, registros16);
        return declaracao;
    }

    /**
     * Salva o arquivo com senha.
     * @param senha
     *            a senha do arquivo
     * @throws Exception
     */
    public void saveWithPassword(String senha) throws Exception {
        // The password is stored and applied before gravar is called.
        storage.setSenha(senha);
        storage.aplicarSenha();
        storage.gravar();
    }

    /**
     * Le o registro IR e o nrHash do contribuinte
     * @return string com o nrHash do Contribuinte
     * @throws Exception
     */
    public String readHash() throws Exception {
        // This opens the storage as a side effect of readIRRecords.
        return readIRRecords().getCampo("NR_HASH").getValor();
    }

    /**
     * Le o arquivo e constroi a arvore de objetos referente a declaracao.
     * @return a declaracao construida
     * @throws IrpfException
     * @throws IOException
     */
    public DeclarationBase readDeclaracaoWithValues() throws IrpfException, IOException {
        openStorage();
        Vector registrosIR = storage.getRegistros("IR");
        Vector registros16 = storage.getRegistros("16");
        declaracao = fieldBuilder.buildDeclaracaoWithValues(registrosIR, registros16);
        return declaracao;
    }

    /**
     * Le a declaracao do arquivo usando apenas os registros IR.
     * @return objeto declaracao
     * @throws IrpfException
     * @throws IOException
     */
    public DeclarationBase readDeclaracaoBasic() throws IrpfException, IOException {
        openStorage();
        Vector registrosIR = storage.getRegistros("IR");
        // Only IR records are read. Type 16 records are not passed to the builder here.
        declaracao = fieldBuilder.buildDeclaracaoBasic(registrosIR);
        return declaracao;
    }

    /**
     * Carrega na declaracao os registros lidos do arquivo.
     * @param declaracao
     *            a declaracao a ser carregada.
     * @throws IrpfException
     */
    public void loadDeclaracao(DeclarationBase declaracao) throws IrpfException {
        // The declaration is attached before any record type is fetched below.
        storage.attachDeclaracao(declaracao);

        // Every loader below fills the converted object. atualizar is called only once all record
        // types are loaded.
        DeclaracaoAjusteAnual rec = ConversorDeclaracao.getInstance().converter(declaracao);

        Vector registros16 = storage.getRegistros("16");
        // Type 16 records feed three loaders, in order: the contribuinte, the main record and its
        // complement.
        fieldBuilder.loadContribuinte(registros16, rec.getContribuinte());
        fieldBuilder.loadRegistro16(registros16, rec);
        fieldBuilder.loadRegistro16Complemento(registros16, rec);

        Vector registros29 = storage.getRegistros("29");
        fieldBuilder.loadRegistro29(registros29, rec);

        Vector registros27 = storage.getRegistros("27");
        fieldBuilder.loadRegistro27(registros27, rec);

        Vector registros28 = storage.getRegistros("28");
        fieldBuilder.loadRegistro28(registros28, rec);

        Vector registros19 = storage.getRegistros("19");
        fieldBuilder.loadRegistro19(registros19, rec);

        Vector registros21 = storage.getRegistros("21");
        fieldBuilder.loadRegistro21(registros21, rec);

        Vector registros32 = storage.getRegistros("32");
        fieldBuilder.loadRegistro32(registros32, rec);

        Vector registros23 = storage.getRegistros("23");
        fieldBuilder.loadRegistro23(registros23, rec);

        Vector registros24 = storage.getRegistros("24");
        fieldBuilder.loadRegistro24(registros24, rec);
        Vector registros35 = storage.getRegistros("35");
        fieldBuilder.loadRegistro35(registros35, rec);
        Vector registros26 = storage.getRegistros("26");
        fieldBuilder.loadRegistro26(registros26, rec);
        // Type 31 is loaded only when the file has no type 21 records.
        if (storage.getRegistros("21").size() == 0) {
            Vector registros31 = storage.getRegistros("31");
            fieldBuilder.loadRegistro31(registros31, rec);
        }
        Vector registros22 = storage.getRegistros("22");
        // The same type 22 records are loaded twice, first with false and then with true.
        fieldBuilder.loadRegistro22(registros22, rec, false);
        fieldBuilder.loadRegistro22(registros22, rec, true);
        Vector registros40 = storage.getRegistros("40");
        fieldBuilder.loadRegistro40(registros40, rec);
        Vector registros25 = storage.getRegistros("25");
        fieldBuilder.loadRegistro25(registros25, rec);
        Vector registros30 = storage.getRegistros("30");
        fieldBuilder.loadRegistro30(registros30, rec);

        Vector registros36 = storage.getRegistros("36");
        fieldBuilder.loadRegistro36(registros36, rec);
        Vector registros50 = storage.getRegistros("50");
        fieldBuilder.loadRegistro50(registros50, rec);
        Vector registros54 = storage.getRegistros("54");
        fieldBuilder.loadRegistro54(registros54, rec);
        Vector registros55 = storage.getRegistros("55");
        fieldBuilder.loadRegistro55(registros55, rec);
        Vector registros53 = storage.getRegistros("53");
        fieldBuilder.loadRegistro53(registros53, rec);

        Vector registros52 = storage.getRegistros("52");
        fieldBuilder.loadRegistro52(registros52, rec);

        Vector registros51 = storage.getRegistros("51");
        fieldBuilder.loadRegistro51(registros51, rec);

        Vector registros56 = storage.getRegistros("56");
        fieldBuilder.loadRegistro56(registros56, rec);
        ConversorDeclaracao.getInstance().atualizar(declaracao);
    }

    /**
     * Salva a declaracao no arquivo.
     * @param declaracao
     * @throws IrpfException
     * @throws IOException
     */
    public void saveDeclaracaoFull(DeclarationBase declaracao) throws IrpfException, IOException {
        DeclaracaoAjusteAnual rec = ConversorDeclaracao.getInstance().converter(declaracao);
        // A full save marks the file as complete; the model the declaration uses stays as chosen.
        rec.getIdDeclaracaoAjusteAnual().getIndicadorCompleta().setMarcado(true);
        // This rebuilds the stored lines. The header and annex lines below are then written with
        // the password already held by storage.
        writeDeclaracao(rec, MODE_FULL);
        String senha = storage.getSenha();
        Vector linhasCabecalho = exportBuilder.buildLinhasCabecalho(rec);
        storage.gravarLinhas(linhasCabecalho, senha);
        Vector linhasAnexas = exportBuilder.buildLinhasAnexas(rec);
        storage.gravarLinhasAnexas(linhasAnexas, senha);
        storage.gravar();
        // atualizar runs only after gravar, so it is skipped if writing throws.
        ConversorDeclaracao.getInstance().atualizar(declaracao);
    }

    /**
     * Salva a declaracao no modo parcial.
     * @param declaracao
     *            Declaração a ser salva.
     * @throws IrpfException
     * @throws IOException
     */
    public void saveDeclaracaoPartial(DeclarationBase declaracao) throws IrpfException, IOException {
        // A partial save does not set the complete flag, writes no annex lines and does not call
        // atualizar.
        DeclaracaoAjusteAnual rec = ConversorDeclaracao.getInstance().converter(declaracao);
        writeDeclaracao(rec, MODE_PARTIAL);
        String senha = storage.getSenha();
        Vector linhasCabecalho = exportBuilder.buildLinhasCabecalho(rec);
        storage.gravarLinhas(linhasCabecalho, senha);
        storage.gravar();
    }

    /**
     * Grava no arquivo a declaracao passada. Mode pode ser completo ou parcial.
     * @param rec
     *            a declaracao a ser gravada no arquivo.
     * @param mode
     *            modo de gravar a declaracao {full, partial}
     * @throws IrpfException
     */
    public void writeDeclaracao(DeclaracaoAjusteAnual rec, byte mode) throws IrpfException {
        boolean isMedico = rec.getIdDeclaracaoAjusteAnual().getIndicadorMedico().isMarcado();
        boolean isFull = isMedico || mode == MODE_FULL;
        // Lines are cleared first, so each call builds a fresh set. Blocks are added in the order
        // of the calls below.
        storage.limparLinhas();

        Vector linhasCabecalho = exportBuilder.buildLinhasCabecalho(rec);
        storage.adicionarLinhas(linhasCabecalho);
        Vector linhasIdentificacao = exportBuilder.buildLinhasIdentificacao(rec);
        storage.adicionarLinhas(linhasIdentificacao);

        if (isFull) {
            Vector linhasCompletas = exportBuilder.buildLinhasCompletas(rec);
            storage.adicionarLinhas(linhasCompletas);
            // Within this branch, conclusion lines are written only in MODE_FULL.
            if (mode == MODE_FULL) {
                Vector linhasConclusao = exportBuilder.buildLinhasConclusao(rec);
                storage.adicionarLinhas(linhasConclusao);
            }

            Vector linhasDetalhe = exportBuilder.buildLinhasDetalhe(rec);
            storage.adicionarLinhas(linhasDetalhe);

            Vector linhasTitular1 = exportBuilder.buildLinhasTitular(rec, false);
            storage.adicionarLinhas(linhasTitular1);

            Vector linhasTitular2 = exportBuilder.buildLinhasTitular(rec, true);
            storage.adicionarLinhas(linhasTitular2);

            Vector linhasAdicionais = exportBuilder.buildLinhasAdicionais(rec);
            storage.adicionarLinhas(linhasAdicionais);

            Vector linhasExtras = exportBuilder.buildLinhasExtras(rec);
            storage.adicionarLinhas(linhasExtras);

            // Inside this branch, resumo lines are skipped when the medico flag is set. The other
            // branch always writes them.
            if (!isMedico) {
                Vector linhasResumo = exportBuilder.buildLinhasResumo(rec);
                storage.adicionarLinhas(linhasResumo);
            }

        } else {
            // Here resumo lines come before the simplified lines.
            Vector linhasResumo = exportBuilder.buildLinhasResumo(rec);
            storage.adicionarLinhas(linhasResumo);
            Vector linhasSimplificadas = exportBuilder.buildLinhasSimplificadas(rec);
            storage.adicionarLinhas(linhasSimplificadas);
        }

        Vector linhasRendimentos = exportBuilder.buildLinhasRendimentos(rec);
        storage.adicionarLinhas(linhasRendimentos);

        if (isFull) {
            Vector linhasComplemento = exportBuilder.buildLinhasComplemento(rec);
            storage.adicionarLinhas(linhasComplemento);
        }

        Vector linhasPagamentos = exportBuilder.buildLinhasPagamentos(rec);
        storage.adicionarLinhas(linhasPagamentos);

        Vector linhasDeducoes = exportBuilder.buildLinhasDeducoes(rec);
        storage.adicionarLinhas(linhasDeducoes);

        Vector linhasPatrimonio = exportBuilder.buildLinhasPatrimonio(rec);
        storage.adicionarLinhas(linhasPatrimonio);

        Vector linhasObrigacoes = exportBuilder.buildLinhasObrigacoes(rec);
        storage.adicionarLinhas(linhasObrigacoes);
        // Specific lines are skipped whenever the medico flag is set, in either mode.
        if (!isMedico) {
            Vector linhasEspecificas = exportBuilder.buildLinhasEspecificas(rec);
            storage.adicionarLinhas(linhasEspecificas);
        }
        Vector linhasImposto = exportBuilder.buildLinhasImposto(rec);
        storage.adicionarLinhas(linhasImposto);

        if (isFull) {
            Vector linhasDoacoes = exportBuilder.buildLinhasDoacoes(rec);
            storage.adicionarLinhas(linhasDoacoes);
        }

        if (isFull) {
            Vector linhasAtividade = exportBuilder.buildLinhasAtividade(rec);
            storage.adicionarLinhas(linhasAtividade);
        }

        // Both variable income blocks are written only when RendaVariavel is not empty.
        if (!rec.getRendaVariavel().estaVazio()) {
            Vector linhasRendaVariavel = exportBuilder.buildLinhasRendaVariavel(rec);
            storage.adicionarLinhas(linhasRendaVariavel);
        }
        if (!rec.getRendaVariavel().estaVazio()) {
            Vector linhasRendaVariavelConsolidada = exportBuilder.buildLinhasRendaVariavelConsolidada(rec);
            storage.adicionarLinhas(linhasRendaVariavelConsolidada);
        }
        Vector linhasApuracao = exportBuilder.buildLinhasApuracao(rec);
        storage.adicionarLinhas(linhasApuracao);

        Vector linhasExterior = exportBuilder.buildLinhasExterior(rec);
        storage.adicionarLinhas(linhasExterior);

        Vector linhasMovimentacao = exportBuilder.buildLinhasMovimentacao(rec);
        storage.adicionarLinhas(linhasMovimentacao);

        Vector linhasInformativas = exportBuilder.buildLinhasInformativas(rec);
        storage.adicionarLinhas(linhasInformativas);

        Vector linhasDiversas = exportBuilder.buildLinhasDiversas(rec);
        storage.adicionarLinhas(linhasDiversas);

        Vector linhasTotais = exportBuilder.buildLinhasTotais(rec);
        storage.adicionarLinhas(linhasTotais);

        Vector linhasEncerramento = exportBuilder.buildLinhasEncerramento(rec);
        storage.adicionarLinhas(linhasEncerramento);

        // This is called last, after every block, with the control code of the declaration.
        storage.finalizarLinhas(rec.getDadosControle().getCodigo().getValor());
    }

    /**
     * Carrega na declaracao os registros do arquivo que sao atualizados pelo lancamento de informacoes.
     * @param declaracao
     *            a declaracao a ser atualizada.
     * @throws IrpfException
     */
    public void saveDeclaracaoStorage(DeclarationBase declaracao) throws IrpfException {
        // The merge runs before conversion. Its second argument is false only for a .f2b file.
        storage.mergeDeclaracao(declaracao, isNotF2B());
        DeclaracaoAjusteAnual rec = ConversorDeclaracao.getInstance().converter(declaracao);

        Vector registros16 = storage.getRegistros("16");
        fieldBuilder.updateContribuinte(registros16, rec.getContribuinte());

        Vector registros27 = storage.getRegistros("27");
        fieldBuilder.updateRegistro27(registros27, rec);

        Vector registros28 = storage.getRegistros("28");
        fieldBuilder.updateRegistro28(registros28, rec);

        Vector registros29 = storage.getRegistros("29");
        fieldBuilder.updateRegistro29(registros29, rec);

        Vector registros25 = storage.getRegistros("25");
        fieldBuilder.updateRegistro25(registros25, rec);

        // These three are reset on every call, between the two update groups. The updates for 50,
        // 54, 55 and 53 therefore see them already cleared.
        declaracao.getRectifiedFlag().setValor((String) null);
        rec.getIdDeclaracaoAjusteAnual().getReciboAnterior().setValor((String) null);
        rec.getIdDeclaracaoAjusteAnual().getIndicadorTransmissao().setMarcado(false);

        Vector registros50 = storage.getRegistros("50");
        fieldBuilder.updateRegistro50(registros50, rec);

        Vector registros54 = storage.getRegistros("54");
        fieldBuilder.updateRegistro54(registros54, rec);
        Vector registros55 = storage.getRegistros("55");
        fieldBuilder.updateRegistro55(registros55, rec);
        Vector registros53 = storage.getRegistros("53");
        fieldBuilder.updateRegistro53(registros53, rec);

        ConversorDeclaracao.getInstance().atualizar(declaracao);
    }

    /**
     * Salva a declaracao aberta, lendo-a do arquivo se ainda nao foi lida.
     * @throws IrpfException
     * @throws IOException
     */
    public void saveDeclaracao() throws IrpfException, IOException {
        // If nothing has been read yet, this falls back to a basic read of IR records only.
        if (declaracao == null) {
            declaracao = readDeclaracaoBasic();
        }
        // Storage is reset before the declaration is attached again.
        storage.reiniciar();
        storage.attachDeclaracao(declaracao);
    }

    /**
     * Abre o arquivo de declaracao, uma unica vez.
     * @throws IrpfException
     * @throws IOException
     */
    public void openStorage() throws IrpfException, IOException {
        if (storage == null) {
            storage = new Storage("ARQ_IRPF", file.getPath());
        }
        // If abrir throws, the flag stays false and the next call tries to open again.
        if (!storageOpened) {
            storage.abrir();
        }
        storageOpened = true;
    }

    /**
     * Le os registros IR do arquivo
     * @return um item que contem todos os valores de registro IR
     */
    public ListItem readIRRecords() throws IrpfException, IOException {
        openStorage();
        Vector registrosIR = storage.getRegistros("IR");
        return fieldBuilder.buildIRItem(registrosIR);
    }

    /**
     * Le os registros de DR
     * @return um item contendo os registros de DR
     * @throws IrpfException
     * @throws IOException
     */
    public ListItem readDRRecords() throws IrpfException, IOException {
        openStorage();
        Vector registrosDR = storage.getRegistros("DR");
        return fieldBuilder.buildListItem(registrosDR);
    }

    /**
     * Le os registros do tipo RC
     * @return Um item com todos os registros RC do arquivo
     * @throws IrpfException
     * @throws IOException
     */
    public ListItem readRCRecords() throws IrpfException, IOException {
        openStorage();
        Vector registrosRC = storage.getRegistros("RC");
        return fieldBuilder.buildListItem(registrosRC);
    }

    /**
     * @return um item com os registros NC do arquivo, ou null se nao houver nenhum
     * @throws IrpfException
     * @throws IOException
     */
    public ListItem readNCRecords() throws IrpfException, IOException {
        openStorage();
        Vector registrosNC = storage.getRegistros("NC");
        // Unlike the DR and RC readers, an empty NC set yields null instead of an item.
        if (registrosNC.isEmpty()) {
            return null;
        }
        return fieldBuilder.buildListItem(registrosNC);
    }

    /**
     * Retorna o nome do arquivo
     * @return um string que identifica o arquivo
     */
    public String getPath() {
        return file.getPath();
    }

    /**
     * Retorna falso se o arquivo tem a extensao .f2b. Caso contrario retorna verdadeiro.
     * @return Um boleano que diz se o arquivo nao é um .f2b.
     */
    private boolean isNotF2B() {
        // The extension is compared after upper-casing, so .f2b and .F2B both count.
        if (PropertyLoader.getExtensao(getPath()).toUpperCase().equals(".F2B")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Escreve a declaracao no arquivo sem transformacao.
     * @param declaracao
     * @throws IrpfException
     * @throws IOException
     */
    public void writeDeclaracaoRaw(DeclarationBase declaracao) throws IrpfException, IOException {
        openStorage();
        // Existing content is cleared before the raw write. No conversion or line building takes
        // place.
        storage.limpar();
        storage.gravarBruto(declaracao);
    }
}
