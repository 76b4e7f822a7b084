{"itens":[
{"imagem":"http://app.example/img/vestibular.jpg","titulo":"Inscrições abertas para o vestibular","data_formatada":"14/12/2026","conteudo":"As inscrições para o vestibular seguem até o fim do mês.","url":"http://app.example/noticia/1"},
{"imagem":"http://app.example/img/biblioteca.jpg","titulo":"Biblioteca em novo horário","data_formatada":"10/12/2026","conteudo":"A biblioteca central passa a abrir aos sábados.","url":"http://app.example/noticia/2"}
]}
